/*
 * Holds the url, optional name and directory for one download passed to FilesDownloadManager.
 */
package com.alvenex.sdprogtools.base

data class DFile(
    val url: String? = null,
    val name: String? = null,
    val dir: String = ""
)
