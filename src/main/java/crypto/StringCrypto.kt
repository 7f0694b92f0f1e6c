package crypto

/**
 * Stand-in: the app's hidden strings are not decoded here. decode hands its input back unchanged;
 * the server addresses it is given are plain text from the login form or a setting.
 */
object StringCrypto {
    fun decode(value: String) = value
}
