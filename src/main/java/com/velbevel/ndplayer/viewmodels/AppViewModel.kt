package com.velbevel.ndplayer.viewmodels

import android.app.Application
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Finds the device's media by walking its storage: the folders that hold videos or audio, the
 * files of one folder, and the app's "Recording" and "Downloads" folders. Lists follow the sort
 * settings ("foldersort", "videodetailsort": 1 A-Z, 2 Z-A, else as found).
 */
class AppViewModel(application: Application) : AndroidViewModel(application) {
    val foldersLiveData = MutableLiveData<ArrayList<FolderModel>?>()
    val fileListLiveData = MutableLiveData<ArrayList<FileModel>?>()
    val fetchFilesLiveData get() = fileListLiveData

    @Suppress("DEPRECATION")
    fun loadFolders(type: String) {
        viewModelScope.launch {
            foldersLiveData.value = withContext(Dispatchers.IO) {
                val folders = Environment.getExternalStorageDirectory().walkTopDown()
                    .filter { it.isFile && isMedia(it, type) }.groupBy { it.parentFile!! }
                    .map { (dir, files) -> FolderModel(dir.absolutePath, dir.name, type, dir.absolutePath, files.size) }
                ArrayList(sorted(folders, "foldersort") { it.folderName })
            }
        }
    }

    /** The [type] files of the folder [folderId] (its path). */
    fun fetchFiles(type: String, folderId: String) {
        viewModelScope.launch { fileListLiveData.value = withContext(Dispatchers.IO) { files(File(folderId), type) } }
    }

    /** The videos of the app's [folder] ("Recording" or "Downloads"), where they are saved. */
    suspend fun fetchFiles(folder: String) {
        val dir = getApplication<Application>().getExternalFilesDir(folder)
        fileListLiveData.value = withContext(Dispatchers.IO) { dir?.let { files(it, "type_video") } ?: ArrayList() }
    }

    private fun files(dir: File, type: String): ArrayList<FileModel> {
        val files = dir.listFiles()?.filter { it.isFile && isMedia(it, type) }.orEmpty()
            .map { FileModel(it.name, it.absolutePath, dir.absolutePath, it.length(), it.lastModified()) }
        return ArrayList(sorted(files, "videodetailsort") { it.name })
    }

    private fun <T> sorted(list: List<T>, key: String, name: (T) -> String) =
        when (AppPreferences.prefs?.getInt(key, 0)) {
            1 -> list.sortedBy { name(it).lowercase() }
            2 -> list.sortedByDescending { name(it).lowercase() }
            else -> list
        }

    private fun isMedia(file: File, type: String) =
        file.extension.lowercase() in if (type == "type_audio") AUDIO else VIDEO

    companion object {
        private val VIDEO = setOf("mp4", "mkv", "avi", "mov", "3gp", "webm", "ts", "flv", "m4v", "wmv", "mpg", "mpeg")
        private val AUDIO = setOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "opus", "wma", "amr")
    }
}
