/*
 * Identifies the device ROM once and caches the result for all later queries. matchesRom probes
 * system properties through a shell command and takes the first probe with non-empty output. If
 * none answers, it falls back to Build.DISPLAY and then Build.MANUFACTURER. The chosen name goes
 * into romName and the deciding output into lastValue. The is* properties, getRomName and
 * getRomVersion all route through matchesRom, so whichever runs first triggers the shell calls.
 */
package unnamed

import android.os.Build
import android.text.TextUtils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object RomDetector {
    @JvmField
    val miuiRom = StringDecoder.s("")
    @JvmField
    val emuiRom = StringDecoder.s("")
    @JvmField
    val funtouchDisplay = StringDecoder.s("")
    @JvmField
    val flymeRom = StringDecoder.s("")
    @JvmField
    val smartisanRom = StringDecoder.s("")
    @JvmField
    val colorOsRom = StringDecoder.s("")
    @JvmField
    val otherRom = StringDecoder.s("")

    private val miuiPropKey = StringDecoder.s("")
    private val emuiPropKey = StringDecoder.s("")
    private val flymePropKey = StringDecoder.s("")
    private val smartisanPropKey = StringDecoder.s("")
    private val colorOsPropKey = StringDecoder.s("")

    /**
     * Stays null until the first matchesRom call finishes; after that, checks compare against it
     * without running any command.
     */
    private var romName: String? = null
    /**
     * Holds the output of whichever step decided romName; a failed probe leaves it null until a
     * later step sets it.
     */
    private var lastValue: String? = null

    val isMiui: Boolean
        get() = matchesRom(miuiRom)

    val isEmui: Boolean
        get() = matchesRom(emuiRom)

    val isFlyme: Boolean
        get() = matchesRom(flymeRom)

    val isColorOs: Boolean
        get() = matchesRom(colorOsRom)

    val isSmartisan: Boolean
        get() = matchesRom(smartisanRom)

    val isFuntouch: Boolean
        get() = matchesRom(funtouchDisplay)

    val isOtherRom: Boolean
        get() = (matchesRom(otherRom)
                || matchesRom(StringDecoder.s("")))

    fun getRomName(): String? {
        if (romName == null) {
            // Detection runs only as a side effect here, so the Boolean result is ignored.
            matchesRom(StringDecoder.s(""))
        }
        return romName
    }

    fun getRomVersion(): String? {
        if (lastValue == null) {
            matchesRom(StringDecoder.s(""))
        }
        return lastValue
    }

    /**
     * Runs a command made of a decoded prefix plus the argument and returns only the first output
     * line. It returns null at end of stream or when exec or reading throws IOException, and the
     * finally block closes the reader when the read fails.
     */
    fun runShellCommand(command: String): String? {
        var reader: BufferedReader? = null

        try {
            val process = Runtime.getRuntime()
                    .exec(StringDecoder.s("") + command)
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            val line = reader.readLine()
            reader.close()
            return line
        } catch (e: IOException) {
            return null
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    fun matchesRom(romName: String): Boolean {
        // The parameter shadows the field, so the cached value is reached through the object name.
        if (RomDetector.romName != null) {
            return RomDetector.romName == romName
        }

        lastValue = runShellCommand(miuiPropKey)
        if (!TextUtils.isEmpty(lastValue)) {
            RomDetector.romName = miuiRom
            return RomDetector.romName == romName
        }

        lastValue = runShellCommand(emuiPropKey)
        if (!TextUtils.isEmpty(lastValue)) {
            RomDetector.romName = emuiRom
            return RomDetector.romName == romName
        }

        lastValue = runShellCommand(flymePropKey)
        if (!TextUtils.isEmpty(lastValue)) {
            RomDetector.romName = flymeRom
            return RomDetector.romName == romName
        }

        lastValue = runShellCommand(colorOsPropKey)
        if (!TextUtils.isEmpty(lastValue)) {
            RomDetector.romName = colorOsRom
            return RomDetector.romName == romName
        }

        lastValue = runShellCommand(smartisanPropKey)
        if (!TextUtils.isEmpty(lastValue)) {
            RomDetector.romName = smartisanRom
            return RomDetector.romName == romName
        }

        lastValue = Build.DISPLAY
        if (lastValue != null) {
            if (lastValue!!.toUpperCase().contains(funtouchDisplay)) {
                RomDetector.romName = funtouchDisplay
                return RomDetector.romName == romName
            }
        }

        lastValue = StringDecoder.s("")
        // No probe matched, so the uppercased manufacturer becomes the cached name: a manufacturer
        // string "acme" caches "ACME".
        RomDetector.romName = Build.MANUFACTURER.toUpperCase()
        return RomDetector.romName == romName
    }
}
