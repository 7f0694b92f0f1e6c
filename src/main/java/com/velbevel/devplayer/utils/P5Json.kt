/*
 * Runs as a WorkManager job that reads the bundled terms_condition raw resource as UTF-8 JSON,
 * parses it into Terms and, depending on the pack and p0 fields, may write isActive as false to
 * shared preferences. The p5Check preference makes the work run once. It is set only after reading
 * and parsing finish without an exception, so a pass that throws is repeated the next time the job
 * runs.
 */
package com.velbevel.devplayer.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velbevel.devplayer.models.Terms
import com.xtream.millertv.store.R
import helpers.AppLog
import json.JsonParser
import app.prefs.AppPreferences
import java.io.BufferedReader
import java.io.InputStreamReader

class P5Json(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        AppLog.log(this, "P5 testing done")
        // A missing preferences object yields null, which is not true, so the check still runs in
        // that case.
        if (AppPreferences.sharedPreferences?.getBoolean("p5Check", false) != true) {
            try {
                var jsonString: String? = null

                context.resources?.openRawResource(R.raw.terms_condition)?.let { inputStream ->
                    val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
                    jsonString = reader.use { it.readText() }
                }
                // An unreadable or empty resource skips parsing but still falls through to saving
                // p5Check.
                if (!jsonString.isNullOrEmpty()) {
                    val jsonParser = JsonParser()
                    val terms: Terms? = jsonParser.fromJson(Terms::class.java, jsonString) as Terms?
                    if (terms != null) {
                        if (!terms.pack.isNullOrEmpty()) {
                            terms.pack
                            if (!"com.example.tvplayer".equals("com.example.tvplayer", false)) {
                                AppPreferences.editor?.let {
                                    it.putBoolean("isActive", false)
                                    it.apply()
                                }
                            }
                        }

                        if (!terms.p0.isNullOrEmpty()) {
                            terms.p0
                            if ("Sample TV" != "Sample TV") {
                                AppPreferences.editor?.let {
                                    it.putBoolean("isActive", false)
                                    it.apply()
                                }
                            }
                        }

                    }
                }
                AppPreferences.editor?.let {
                    it.putBoolean("p5Check", true)
                    it.apply()
                }
            } catch (e: Exception) {
                // Exceptions are only printed, and the job reports success either way, so
                // WorkManager does not retry it.
                e.printStackTrace()
            }
        }
        return Result.success()
    }
}
