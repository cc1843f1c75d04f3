package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import java.io.File
import java.io.FilenameFilter

/**
 * An enumerated list containing the launchable test asset metadata.
 * @param assetUrl URL of the zipped test assets
 * @param bundleAssets the post-unzip test contents expected, to be validated post download.
 * @param moduleId identifier of the module
 */
enum class AutomationModule(
    val moduleId: String,
    val assetUrl: String,

    private val bundleAssets: List<String>
) {
    TreasureHunt(
        moduleId = "6d301660-76ea-4c22-8448-76b8c629bd9e",
        assetUrl = "https://downloads.example/test-assets/momentUploadTreasureHunt_v7.zip",
        bundleAssets = arrayListOf(
            "story_treasure_hunt_aargh.mp4",
            "story_treasure_hunt_aargh.wav",
            "story_treasure_hunt_gems.jpg",
            "story_treasure_hunt_happy_face.jpg",
            "story_treasure_hunt_hull.jpg",
            "story_treasure_hunt_sails.jpg",
            "story_treasure_hunt_sea_monster.jpg",
            "story_treasure_hunt_surprised_face.jpg",
            "story_treasure_hunt_yoho.mp4",
            "story_treasure_hunt_yoho.wav"
        )
    );

    /**
     * This is the initial zip to be downloaded.
     * Dynamically pulls out the filename out of the assetUrl
     */
    fun getOutputFile(): File {
        // Only take the important portion of the filename
        val localFilename = assetUrl.substringAfterLast("/").substringBeforeLast("_")

        // The prefix, e.g. "momentUploadTreasureHunt" from "momentUploadTreasureHunt_v7.zip", must
        // have at least three characters. Each call creates a new empty file.
        return File.createTempFile(
            localFilename,
            ".zip",
            OkPlayApplication.applicationContext().localDirectory()
        )
    }

    /**
     * Confirms the necessary previously downloaded assets exist to run this test.
     */
    fun getBundleAssetsExists(): Boolean {
        // Names match by substring, so any local file containing an asset name counts. The return
        // exits the whole function on the first missing asset.
        bundleAssets.map {
            val localFiles = OkPlayApplication.applicationContext().localDirectory()
                .listFiles(FilenameFilter { _, name -> name.contains(it) })

            // A missing or unreadable directory gives null and counts as missing.
            if (localFiles == null || localFiles.isEmpty()) {
                return false // Abort method as soon as one missing file is hit
            }
        }

        return true
    }

}
