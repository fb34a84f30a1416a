/*
 * Downloads a lesson's book and shows it as a PDF. Once the activity exists, the fragment reads
 * the book, lesson, course and tracking values from its arguments, builds a content URL and asks
 * the presenter for download details. The loading message and progress bar are updated through the
 * DownloadView callbacks, and openMedia receives a file URI to display. openMedia connects the PDF
 * viewer to the small listener classes in this package, which report the page count, current page,
 * load errors and retry taps back through this fragment.
 */
package com.drabeza.learning.core.presentation.book.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.ui.download.DownloadActions
import com.drabeza.learning.core.ui.download.DownloadView
import com.drabeza.learning.core.book.viewer.BookPresenter
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.input.becomeInvisible
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.data.book.repository.BookFetchDataRepository
import com.drabeza.learning.core.domain.coursedownload.DownloadHelperImpl
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import com.drabeza.learning.core.domain.coursedownload.model.LessonType
import com.drabeza.learning.core.book.usecase.BookFetcher
import com.drabeza.learning.core.course.domain.LessonBook
import androidx.fragment.app.FragmentActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class   BookFragment : BaseLegacyFragment<DownloadActions>(), DownloadView {

    companion object {

        /**
         * Argument keys are written by newInstance and read back in onActivityCreated, so the two
         * must stay in step.
         */
        private const val BOOK     = "BOOK"
        private const val COURSE_ID = "COURSE_ID"
        private const val LESSON_ID = "LESSON_ID"
        private const val LESSON_NAME = "LESSON_NAME"
        private const val TRACKING_PARAMETERS_BUNDLE = "TRACKING_PARAMETERS_BUNDLE"

        fun newInstance(book: LessonBook, lessonId: String, lessonName: String, courseId: String, trackingParametersBundle: TrackingParametersBundle): BookFragment {
            val f = BookFragment()
            val b = Bundle()
            b.putParcelable(BOOK, book)
            b.putString(LESSON_ID, lessonId)
            b.putString(LESSON_NAME, lessonName)
            b.putString(COURSE_ID, courseId)
            b.putParcelable(TRACKING_PARAMETERS_BUNDLE, trackingParametersBundle)
            f.arguments = b
            return f
        }
    }

    /**
     * Holds the last page the viewer reported, set by PageChangeListener. openMedia starts at this
     * page, so a later openMedia call reopens where the reader was instead of on the first page.
     */
    internal var defaultPage: Int = 0
    /**
     * Remembers the URI last passed to openMedia.
     */
    private var docUri: Uri? = null

    // Gives the listener classes of this package access to the protected presenter.
    internal fun presenterOf(): DownloadActions? = presenter

    override fun showDownloadComplete() {
        // Uses view?, so nothing happens once the view is gone. The requireView calls in the
        // methods below throw in that case instead.
        view?.findViewById<TextView>(ViewIds.msg_loading)?.hide()
        view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.becomeInvisible()
    }
    override fun showDownloadPaused() {
        // While the download is paused, tapping the loading message calls the presenter's
        // finishDownload. showDownloadQueued removes this handler, so taps do nothing once the
        // download is queued again.
        requireView().findViewById<TextView>(ViewIds.msg_loading).setOnClickListener(RetryClickListener(this))
    }
    override fun showDownloadQueued() {
        requireView().findViewById<TextView>(ViewIds.msg_loading).setOnClickListener(null)
    }
    override fun showDownloadFailure() {
        requireView().findViewById<TextView>(ViewIds.msg_loading).text = getString(StringResourceIds.book_error_loading_book_no_connection)
    }
    override fun showLoading() {
        view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.show()
        requireView().findViewById<TextView>(ViewIds.msg_loading).text = getString(StringResourceIds.doc_loading)
    }
    override fun hideLoading() {
        view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.hide()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(arguments) {
            val book = this?.getParcelable<LessonBook>(BOOK)
            val lessonName = this?.getString(LESSON_NAME)
            val lessonId = this?.getString(LESSON_ID)
            val courseId = this?.getString(COURSE_ID)
            val trackingParametersBundle = this?.getParcelable<TrackingParametersBundle>(TRACKING_PARAMETERS_BUNDLE)

            // getString with a resource id returns a string whenever a context exists, so url is
            // null only when the fragment has no context. The book, lesson and course values stay
            // nullable and go to the presenter as they are.
            val url: ContentUrl? = context?.getString(StringResourceIds.book_extension)?.let { ext ->
                ContentUrl(book?.id,
                    context?.getString(StringResourceIds.book_base_folder),
                    ext,
                    book?.url,
                    LessonType.BOOK.name)
            }
            // The download request goes out only when both the tracking parameters and the URL are
            // present; otherwise the screen stays in its initial state.
            if (trackingParametersBundle != null && url != null) presenter?.showDownloadDetails(url, lessonId, courseId, book, trackingParametersBundle)
        }
    }

    override fun createPresenter(activity: FragmentActivity): BookPresenter {
        // The presenter gets this fragment as its view, plus a BookFetcher built with the IO
        // scheduler and the Android main-thread scheduler.
        return  BookPresenter(this,
                                        context,
                                        DownloadHelperImpl(context),
                                        BookFetcher(BookFetchDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(LayoutIds.fragment_doc, container, false)
        setHasOptionsMenu(true)
        return v
    }

    override fun openMedia(docUri: Uri) {
        this.docUri = docUri
        // If the view or the PDF container is missing, the safe calls stop the chain and nothing
        // loads. Swipe is turned off and annotations are rendered. load() comes last because it
        // starts loading with the settings given before it.
        view?.findViewById<PDFView>(ViewIds.pdf_view_container)?.fromUri(docUri)?.apply {
            enableSwipe(false)
            defaultPage(defaultPage)
            onPageChange(PageChangeListener(this@BookFragment))
            enableAnnotationRendering(true)
            onLoad(LoadCompleteListener(this@BookFragment, docUri))
            onError(ErrorListener(this@BookFragment))
            scrollHandle(DefaultScrollHandle(context))
            load()
        }
    }
}
