package s4

import app.prefs.AppPreferences
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import network.PlayerApi
import org.json.JSONObject

/** Asks the server of the "url" setting for the latest app version (/app/latest). */
class UpdateCheckSource : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        try {
            val url = PlayerApi.baseUrl(AppPreferences.getString("url", "")) + "/app/latest"
            emitter.onNext(JSONObject(PlayerApi.get(url)).getString("latest_version"))
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
