package com.drabeza.learning.core.input

import java.io.File

/**
 * Calculates the size of the directory and its sub-directories.
 *
 * @receiver The directory to calculate the size.
 * @return The size, in bytes, of [this].
 */
fun File.calculateDirectorySize(): Long {
    // An unreadable directory gives a null listing and counts as 0, as does the receiver itself.
    return listFiles()?.fold(0L) { size, file -> size + if (file.isFile) file.length() else file.calculateDirectorySize() } ?: 0L
}

/**
 * Deletes the target directory, including its contents and sub-directories.
 *
 * @receiver The directory to be deleted.
 */
fun File.deleteDirectoryAndContents() {
    // Children go first because delete() fails on a non-empty directory; failed deletes are
    // ignored.
    listFiles()?.forEach { it.deleteDirectoryAndContents() }
    this.delete()
}
