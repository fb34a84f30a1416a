/*
 * Appends billing log lines as HTML paragraphs to a per-day file in a logs folder under the public
 * Downloads directory, but only when enabled at construction. Both overloads return at once when
 * disabled; the exception overload folds the exception's class name and message into the text
 * first. Any failure while writing is caught and sent to the Android error log under the caller's
 * tag, so logging does not throw to the caller.
 */
package com.drabeza.blockbuilder.billing.logger.adapter

import android.os.Environment
import android.util.Log

import com.drabeza.blockbuilder.billing.logger.BillingLogger

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LocalFileBillingLoggerAdapter(private val isEnabled: Boolean) : BillingLogger.Adapter {

	private fun logOnFile(tag: String, message: String) {
		try {
			val folder = File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					FOLDER_NAME
			)

			if (!folder.exists()) {
				folder.mkdir()
			}

			val logDf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
			val date = Date()
			val logDateTime =
					SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault())
							.format(Date())

			// One file per calendar day, named day-month-year plus .html, so every call on the
			// same day writes to the same file.
			val logFileName = logDf.format(date) + ".html"

			val logFile = File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					FOLDER_NAME + File.separator + logFileName
			)

			// createNewFile leaves an existing file alone, and the stream below opens in append
			// mode, so earlier entries of the day are kept.
			logFile.createNewFile()

			if (logFile.exists()) {
				val fileOutput = FileOutputStream(logFile, true)

				val htmlLog =
						"<p style=\"background:lightgray;\"><strong style=\"background:lightblue;\">&nbsp&nbsp$logDateTime :&nbsp&nbsp</strong>&nbsp&nbsp$message</p>"
				val buf = htmlLog.toByteArray()
				// use closes the stream after the write, even when the write throws.
				fileOutput.use { it.write(buf) }
			}

		} catch (e: Exception) {
			Log.e(tag, "Error while logging into file : $e")
		}
	}

	override fun log(tag: String, message: String) {
		if (!isEnabled) {
			return
		}
		logOnFile(tag, message)
	}

	override fun log(tag: String, message: String, exception: Throwable) {
		if (!isEnabled) {
			return
		}
		logOnFile(
				tag,
				"$message; EXCEPTION CLASS NAME=${exception.javaClass.simpleName}; EXCEPTION MESSAGE = ${exception.message}"
		)
	}

	companion object {
		const val FOLDER_NAME = "logs"
	}
}
