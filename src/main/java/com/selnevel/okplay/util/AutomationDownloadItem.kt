package com.selnevel.okplay.util

import java.io.File
import java.io.InputStream
import net.lingala.zip4j.ZipFile

/**
 * Defines the data structure needed to download automation assets
 */
class AutomationDownloadItem(val automationModule: AutomationModule) :
    DownloadItem(automationModule.assetUrl) {

    /**
     * getOutputFile creates a new temp file on each call, so it is read once to keep the download
     * and extraction on the same file.
     */
    private val outputFile: File = automationModule.getOutputFile()

    /**
     * Downloads zipped packaged automation assets used for this test.
     * @param completionHandler callback return true/false indicating success/failure
     */
    fun downloadAssets(completionHandler: (Boolean) -> Unit) = if (automationModule.getBundleAssetsExists()) {
        // When every bundle asset is already on disk, no download happens and success is reported
        // at once.
        completionHandler(true)
    } else {
        download { completionHandler(it) }
    }

    override fun handleByteStream(inputStream: InputStream) {
        inputStream.use { input ->
            outputFile.outputStream().use { fileOut ->
                val dataBuffer = ByteArray(4096)
                
                // Write the bytes to the local file
                while (true) {
                    val readBytes = input.read(dataBuffer)

                    // read returns -1 only at end of stream.
                    if (readBytes < 0) break

                    fileOut.write(dataBuffer, 0, readBytes)
                }

                // The archive must be fully written and closed before ZipFile reads it; the
                // enclosing use blocks close both streams again.
                fileOut.flush()
                fileOut.close()

                input.close()

                // Once all bytes are written, extract the zipped assets
                extract(outputFile)
            }
        }
    }

    /* ----------------------------------------
       Private functions
     ---------------------------------------- */

    /**
     * Extracts the downloaded archive into its own directory, then moves the contents
     * of the extracted "unity" folder up into that directory.
     * @param archive zipped file to be uncompressed
     */
    private fun extract(archive: File) {
        // Without a parent directory nothing is extracted and the archive is left in place.
        val localDirectory = archive.parentFile ?: return

        ZipFile(archive).extractAll(localDirectory.absolutePath)

        val unityBuildDirectory = File(localDirectory.absolutePath, "unity")
        // list returns null when the archive has no "unity" folder, and then nothing is moved.
        val unityBuildContents = unityBuildDirectory.list()

        unityBuildContents?.forEach { itemName ->
            val itemFile = File(unityBuildDirectory.absolutePath, itemName)
            val destination = File(localDirectory.absolutePath, itemName)

            // Existing files are kept rather than overwritten, which copyRecursively would
            // otherwise reject. A subdirectory is copied with its contents.
            if (!destination.exists()) {
                itemFile.copyRecursively(destination)
            }
        }

        // Delete the old directory
        unityBuildDirectory.deleteRecursively()

        // Delete the initial zipped file
        archive.delete()
    }
}
