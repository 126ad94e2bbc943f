/*
 * Downloads a list of files one after another on an AsyncTask into the app's private storage. Each
 * file goes into a subdirectory named by its dir. Each body is first streamed into a same-named
 * file under a temp subdirectory. It is then copied to its final place and the temp copy is
 * removed. Progress percentages go to the caller's progress callback on the main thread, with the
 * current file's name. One end callback reports overall success and the last target file. The
 * callbacks live in manager fields that the inner task reads, so downloadContent sets them before
 * starting the task.
 */
package com.alvenex.sdprogtools.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class FilesDownloadManager(private val context: Context) {

    private var onFileDownloadProgress: (Int, String?) -> Unit = { _, _ -> }
    private var onFileDownloadEnd: (Boolean, File?) -> Unit = { _, _ -> }
    private var onFileDownload: (Boolean) -> Unit = { }
    private var downloadFileAsync: DownloadFileAsync? = null

    /**
     * The list must not be empty, because the first name is read for the initial zero-progress
     * report. That report runs on the calling thread right after the task starts. A later call
     * rebinds the callbacks for any task still running.
     */
    fun downloadContent(
        onFileDownloadProgress: (Int, String?) -> Unit = { _, _ -> },
        onFileDownload: (Boolean) -> Unit = { },
        onFileDownloadEnd: (Boolean, File?) -> Unit = { _, _ -> },
        dFiles: ArrayList<DFile>
    ) {
        this.onFileDownloadProgress = onFileDownloadProgress
        this.onFileDownload = onFileDownload
        this.onFileDownloadEnd = onFileDownloadEnd
        downloadFileAsync = DownloadFileAsync(dFiles)
        downloadFileAsync?.execute()
        onFileDownloadProgress(0, dFiles[0].name)
    }

    /**
     * After cancellation the loop stops at its next isCancelled check. AsyncTask then skips
     * onPostExecute, so the end callback is not invoked.
     */
    fun cancelDownloadContent() {
        downloadFileAsync?.cancel(true)
    }

    private fun createDir(context: Context, dirName: String): File {
        val path = File(context.filesDir, dirName)

        if (!path.exists()) {
            path.mkdirs()
        }

        return path
    }

    fun getFile(context: Context, dFile: DFile): File {
        return getFile(context, dFile, dFile.dir)
    }

    fun getFile(context: Context, dFile: DFile, suffixName: String?): File {
        val fileDir = suffixName ?: ""
        val fileName = dFile.name
        val path = createDir(context, fileDir)
        return File(path.path + File.separator + fileName)
    }

    fun fileExists(context: Context, dFile: DFile): Boolean {
        return getFile(context, dFile).exists()
    }

    @Throws(IOException::class)
    fun copy(src: File, dst: File) {
        // use closes both streams even when a read or write throws. The 1 KB loop stops on a
        // non-positive read count.
        FileInputStream(src).use { ins ->
            FileOutputStream(dst).use { out ->
                val buf = ByteArray(1024)
                var len: Int
                while (ins.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class DownloadFileAsync(private val dFiles: ArrayList<DFile>) : AsyncTask<String, String, String?>() {

        private val rows = dFiles.size
        private var current = 0
        private var mediaFile: File? = null
        var show = false
        var wasError = false

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): String? {
            // current advances after each file whether it succeeded or threw, so a failing file is
            // skipped and the next one is tried. A non-200 reply instead ends the whole run.
            while (current < rows) {
                if (isCancelled)
                    break

                mediaFile = getFile(context, dFiles[current])
                val fileInTemp = getFile(context, dFiles[current],"temp")

                try {
                    val url = URL(dFiles[current].url)
                    var conn = url.openConnection() as HttpURLConnection

                    // Follow a single permanent redirect
                    conn = if (conn.responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                        val newUrl = conn.getHeaderField("Location")
                        if (!newUrl.isNullOrEmpty()) {
                            val url2 = URL(newUrl)
                            val conn2 = url2.openConnection() as HttpURLConnection
                            conn.disconnect()
                            conn2
                        } else
                            conn
                    } else
                        conn


                    if (conn.responseCode == HttpURLConnection.HTTP_OK) {

                        val lengthOfFile = conn.contentLength
                        val input = conn.inputStream

                        val output = FileOutputStream(fileInTemp)
                        val data = ByteArray(1024)
                        var count: Int
                        var total: Long = 0
                        while (input.read(data).also { count = it } != -1) {
                            if (isCancelled) {
                                break
                            }

                            total += count.toLong()
                            // Long arithmetic keeps total * 100 from overflowing on large files;
                            // for example, 512 of 2048 bytes gives 25. When the server sends no
                            // length, no progress is published.
                            if (lengthOfFile > 0) publishProgress("" + (total * 100 / lengthOfFile).toInt())

                            output.write(data, 0, count)
                        }

                        show = true

                        output.flush()
                        output.close()
                        input.close()

                        // The final file is written only after the body has been read. An
                        // exception during transfer therefore leaves the final file untouched and
                        // only removes the temp copy.
                        copy(fileInTemp, mediaFile!!)
                        if (fileInTemp.exists()) {
                            fileInTemp.delete()
                        }
                        current++
                        conn.disconnect()
                    } else {
                        conn.disconnect()
                        wasError = true
                        return null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    if (fileInTemp.exists()) {
                        fileInTemp.delete()
                    }

                    // Recording the error makes onPostExecute report failure even if later files
                    // succeed.
                    wasError = true

                    if (current == rows) {
                        onFileDownloadEnd(!wasError, mediaFile)
                    }else {
                        current++
                    }
                }
            }
            if (isCancelled && mediaFile != null && mediaFile!!.exists()) {
                mediaFile!!.delete()
            }

            return null
        }

        @Deprecated("Deprecated in Java")
        override fun onProgressUpdate(vararg progress: String) {
            // By the time this runs on the main thread, current may already equal the list size,
            // so the index is clamped to the last file.
            onFileDownloadProgress(progress[0].toInt(), dFiles[if (current == dFiles.size) dFiles.size - 1 else current].name)
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(string: String?) {
            // Success requires that the loop passed every file without a non-200 early return and
            // that no exception was recorded.
            onFileDownloadEnd(current == dFiles.size && !wasError, mediaFile)
        }

    }
}
