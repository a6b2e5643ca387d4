/*
 * Reads the bundled open-source license JSON from the app assets, parses it with Gson into
 * Dependency entries, and maps each one to a LicenseModel for display.
 */
package com.landavik.tools

import android.content.Context

import com.landavik.menu.licenses.LicenseModel
import com.google.gson.Gson

import java.io.IOException

import timber.log.Timber

class AssetsProvider(private val context: Context) {

    /** Loads the OSS dependencies and versions from [LICENSE_FILENAME] */
    fun getLicenses(): List<LicenseModel> {
        val json = loadContentFromFile(LICENSE_FILENAME)
        val listType = LicenseListType().type
        val list = Gson().fromJson<List<Dependency>>(json, listType)
        return list.map { it.toModel() }
    }

    private fun loadContentFromFile(filename: String): String {
        var result = ""
        try {
            context.assets.open(filename).use { inputStream ->
                try {
                    // The buffer is sized by available() and filled by a single read(), so the
                    // whole asset is taken in one pass.
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    result = String(buffer)
                } catch (e: IOException) {
                    Timber.w(e, "Could not close asset file")
                }
            }
        } catch (e: IOException) {
            Timber.w(e, "Could not load asset file: $filename")
        }
        // Stays empty if opening or reading the asset threw, since both failures are only logged.
        return result
    }

    companion object {

        private const val LICENSE_FILENAME = "open_source_licenses.json"
    }

}
