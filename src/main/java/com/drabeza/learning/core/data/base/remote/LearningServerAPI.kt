/*
 * Declares the Retrofit endpoints of the learning server, plus a helper that converts the server's
 * timestamps for display. Every endpoint except the two taking a @Url posts a query object as the
 * request body to the single graphql path. The query class therefore chooses the operation, and
 * the return type chooses the model the response is decoded into. Callers get an Rx Observable or
 * Single, which needs an RxJava call adapter on the Retrofit instance that creates this interface,
 * or a plain Call they must execute or enqueue themselves.
 */
package com.drabeza.learning.core.data.base.remote

import com.drabeza.learning.core.data.audioplayer.model.DataAssetViewed
import com.drabeza.learning.core.data.audioplayer.query.ClassAssetViewedQuery
import com.drabeza.learning.core.data.category.query.CategoryCoursesQuery
import com.drabeza.learning.core.data.certificate.model.DataAddCertificateResponse
import com.drabeza.learning.core.data.certificate.model.DataSavedUserOpinionResponse
import com.drabeza.learning.core.data.certificate.query.AddCertificateQuery
import com.drabeza.learning.core.data.certificate.query.SaveUserOpinionQuery
import com.drabeza.learning.core.data.course.model.DataAddCourse
import com.drabeza.learning.core.data.course.model.DataCourse
import com.drabeza.learning.core.data.course.model.DataFetchUserCertificate
import com.drabeza.learning.core.data.course.query.AddCourseToUserQuery
import com.drabeza.learning.core.data.course.query.CourseFetchRemoteInfoQuery
import com.drabeza.learning.core.data.course.query.CourseQuery
import com.drabeza.learning.core.data.course.query.FetchLessonsUrlsQuery
import com.drabeza.learning.core.data.course.query.LoadMoreCommentsQuery
import com.drabeza.learning.core.data.course.query.UserCertificatesQuery
import com.drabeza.learning.core.data.fetchusername.model.DataFetchUserName
import com.drabeza.learning.core.data.fetchusername.query.FetchUserNameQuery
import com.drabeza.learning.core.data.mycourses.completed.query.FinishedCourseListQuery
import com.drabeza.learning.core.data.mycourses.completed.query.LoadMoreFinishedCourseListQuery
import com.drabeza.learning.core.data.mycourses.model.DataMyFinishedCourse
import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse
import com.drabeza.learning.core.data.mycourses.uncompleted.query.LoadMoreUnfinishedCourseListQuery
import com.drabeza.learning.core.data.mycourses.uncompleted.query.UnfinishedCourseListQuery
import com.drabeza.learning.core.data.onboardingcategories.model.DataAddCategory
import com.drabeza.learning.core.data.onboardingcategories.query.AddCategoryQuery
import com.drabeza.learning.core.data.onboardingcategories.query.OnboardingCategoriesQuery
import com.drabeza.learning.core.data.quiz.entity.QuizAnsweredData
import com.drabeza.learning.core.data.quiz.query.QuizAnsweredQuery
import com.drabeza.learning.core.data.search.entity.SearchDataEntity
import com.drabeza.learning.core.data.search.query.SearchQuery
import com.drabeza.learning.core.data.showcase.category.entity.CategoryDataEntity
import com.drabeza.learning.core.data.showcase.category.query.AllCategoryQuery
import com.drabeza.learning.core.data.showcase.category.query.CategoryQuery
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataEntity
import com.drabeza.learning.core.data.showcase.courselist.query.CourseListQuery
import com.drabeza.learning.core.data.showcase.highlights.entity.HighlightDataEntity
import com.drabeza.learning.core.data.showcase.highlights.query.HighlightQuery
import com.drabeza.learning.core.data.signup.model.DataSavedUserName
import com.drabeza.learning.core.data.signup.query.SaveUserNameQuery
import com.drabeza.learning.core.data.userongoingcourses.query.ShowcaseUnfinishedCourseListQuery
import com.drabeza.learning.core.data.videoplayer.model.DataVideoWatched
import com.drabeza.learning.core.data.videoplayer.query.ClassVideoWatchedQuery

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

import rx.Observable
import rx.Single

interface LearningServerAPI {

    /**
     * Path and date patterns shared by the endpoints and their callers; the patterns use
     * SimpleDateFormat syntax.
     */
    companion object {
        const val PATH = "graphql"
        /**
         * Pattern of the timestamps in server responses; convertApiTimeToUserTimeZone always
         * parses its input with it.
         */
        const val API_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        /**
         * Output patterns meant to be passed as resultFormat: day/month/year, and 24-hour
         * hour:minute.
         */
        const val DATE_DAY_MONTH_YEAR = "dd/MM/yyyy"
        const val DATE_HOUR_MINUTE = "HH:mm"

        /**
         * Reparses a server timestamp in apiTimeZone and prints it in the device's default zone
         * using resultFormat. For example, an apiDate whose time is 12:00:00, with apiTimeZone
         * "UTC" and DATE_HOUR_MINUTE, gives "09:00" on a device set to UTC−3. TimeZone.getTimeZone
         * treats an unknown zone id as GMT. Text that does not start with the API pattern makes
         * parse throw a ParseException. New formatters are built on each call, so concurrent
         * callers share no SimpleDateFormat state.
         */
        fun convertApiTimeToUserTimeZone(apiTimeZone: String, apiDate: String, resultFormat: String): String {
            // Create formatter for the remote data.
            val remoteDateFormat = SimpleDateFormat(API_TIME_FORMAT)

            // Apply the expected Time Zone to the remote date object.
            remoteDateFormat.timeZone = TimeZone.getTimeZone(apiTimeZone)

            // Convert remote date string to java.util.Date.
            val remoteDate: Date = remoteDateFormat.parse(apiDate)

            // Create a formatter for the date that will be displayed to the user.
            val localDateFormat = SimpleDateFormat(resultFormat)

            // Convert the expected Time Zone to the device's Time Zone for the user interface.
            localDateFormat.timeZone = TimeZone.getDefault()

            // A Date holds an absolute instant, so only the formatter's zone changes the printed
            // wall-clock time.
            return localDateFormat.format(remoteDate)
        }
    }

    /**
     * A Single emits exactly one decoded response or one error, unlike the Observable endpoints.
     */
    @POST(PATH)
    fun queryUserName(@Body query: FetchUserNameQuery): Single<DataFetchUserName>

    @GET
    @Headers("Content-Type: application/pdf")
    @Streaming
    fun fetchBook(@Url url: String?): Observable<ResponseBody>

    /**
     * HEAD returns only headers, and Retrofit requires Void as the body type here, so the file
     * size has to come from headers such as Content-Length.
     */
    @HEAD
    fun fetchDownloadFileSize(@Url url: String): Observable<Response<Void>>

    @POST(PATH)
    fun queryOnboardingCategories(@Body query: OnboardingCategoriesQuery): Observable<CategoryDataEntity>

    /**
     * The type parameter is nullable, so subscribers must handle a null value.
     */
    @POST(PATH)
    fun addCategoryToUser(@Body query: AddCategoryQuery): Observable<DataAddCategory?>

    @POST(PATH)
    fun queryFinishedCourses(@Body query: FinishedCourseListQuery): Observable<DataMyFinishedCourse>

    /**
     * The first page and its load-more page decode into the same DataMyFinishedCourse model, so
     * both parse alike.
     */
    @POST(PATH)
    fun loadMoreFinishedCourses(@Body query: LoadMoreFinishedCourseListQuery): Observable<DataMyFinishedCourse>

    @POST(PATH)
    fun queryUnfinishedCourses(@Body query: UnfinishedCourseListQuery): Observable<DataMyUnfinishedCourse>

    /**
     * Shares the DataMyUnfinishedCourse model with queryUnfinishedCourses, as the finished-course
     * pair does.
     */
    @POST(PATH)
    fun loadMoreUnfinishedCourses(@Body query: LoadMoreUnfinishedCourseListQuery): Observable<DataMyUnfinishedCourse>

    @POST(PATH)
    fun queryCourse(@Body query: CourseQuery): Observable<DataCourse>

    /**
     * Same DataCourse model as queryCourse, but it returns a Call, so the caller runs it with
     * execute on a background thread or with enqueue.
     */
    @POST(PATH)
    fun queryRemoteCourseInfosQuery(@Body query: CourseFetchRemoteInfoQuery): Call<DataCourse>

    @POST(PATH)
    fun queryLessonsUrls(@Body query: FetchLessonsUrlsQuery): Observable<DataCourse>

    @POST(PATH)
    fun queryHighlights(@Body query: HighlightQuery): Observable<HighlightDataEntity>

    @POST(PATH)
    fun queryAllCategories(@Body query: AllCategoryQuery): Observable<CategoryDataEntity>

    @POST(PATH)
    fun queryCategories(@Body query: CategoryQuery): Observable<CategoryDataEntity>

    @POST(PATH)
    fun queryCategoryCourses(@Body query: CategoryCoursesQuery): Observable<CourseListDataEntity>

    @POST(PATH)
    fun queryShowcaseUnfinishedCourses(@Body query: ShowcaseUnfinishedCourseListQuery): Observable<CourseListDataEntity>

    @POST(PATH)
    fun queryCourses(@Body query: CourseListQuery): Observable<CourseListDataEntity>

    @POST(PATH)
    fun classVideoWatched(@Body query: ClassVideoWatchedQuery): Observable<DataVideoWatched>

    /**
     * AudioPlayerRepository calls this to report an audio asset as viewed; the query escapes the
     * asset id inside the GraphQL string.
     */
    @POST(PATH)
    fun classAssetViewed(@Body query: ClassAssetViewedQuery): Observable<DataAssetViewed>

    /**
     * This endpoint and the next two return Single, so each subscriber gets exactly one success or
     * one error.
     */
    @POST(PATH)
    fun mutationAddCertificate(@Body query: AddCertificateQuery): Single<DataAddCertificateResponse>

    @POST(PATH)
    fun saveUserOpinion(@Body query: SaveUserOpinionQuery): Single<DataSavedUserOpinionResponse>

    @POST(PATH)
    fun queryUserCertificates(@Body query: UserCertificatesQuery): Single<DataFetchUserCertificate>

    @POST(PATH)
    fun searchForCourse(@Body query: SearchQuery): Observable<SearchDataEntity>

    @POST(PATH)
    fun mutationQuizAnswered(@Body query: QuizAnsweredQuery): Observable<QuizAnsweredData>

    /**
     * Further comments come back inside the same DataCourse model that queryCourse returns.
     */
    @POST(PATH)
    fun loadMoreComments(@Body query: LoadMoreCommentsQuery): Observable<DataCourse>

    @POST(PATH)
    fun addCourseToUser(@Body query: AddCourseToUserQuery): Observable<DataAddCourse>

    /**
     * Rx and Call forms of the same save-user-name request, sharing the query type and the result
     * model.
     */
    @POST(PATH)
    fun saveUserNameRx(@Body query: SaveUserNameQuery): Observable<DataSavedUserName>

    @POST(PATH)
    fun saveUserName(@Body query: SaveUserNameQuery): Call<DataSavedUserName>
}
