/*
 * Receives the HTTP result of a profile load and turns it into a DiscoverProfile with Moshi. The
 * UI update is launched in mainScope rather than run on the callback's thread, and the ProfileLoad
 * performance trace is stopped right after, without waiting for that launch. A network failure, an
 * error status, an empty body or JSON that fails to parse all end in onProfileLoaded(null), which
 * shows the empty moments view, with the trace marked unsuccessful. Only a parsed profile replaces
 * the view model's data source and builds the moment grid.
 */
package com.selnevel.okplay.ui.profile

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.data.models.content.DiscoverProfile
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceType
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.mainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ProfileLoadCallback(
    private val fragment: ProfileFragment
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        mainScope.launch {
            onProfileLoaded(null)
        }
        PerformanceMetricsUtil.stopTrace(
            PerformanceMetricsUtil.TraceType.ProfileLoad,
            TraceParam(success = false)
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every branch, including when parsing throws.
        response.use {
            if (response.isSuccessful) {
                val responseBody = response.body
                if (responseBody != null) {
                    // The body is read in full here and can be read only once.
                    val json = responseBody.string()
                    val adapter = MoshiInstance().adapter(DiscoverProfile::class.java)
                    // A parse exception becomes null, and so does a body of the JSON literal null,
                    // so both reach the empty view the same way.
                    val profile = try {
                        adapter.fromJson(json)
                    } catch (e: Exception) {
                        null
                    }
                    mainScope.launch {
                        onProfileLoaded(profile)
                    }
                    PerformanceMetricsUtil.stopTrace(
                        PerformanceMetricsUtil.TraceType.ProfileLoad,
                        TraceParam(success = profile != null)
                    )
                } else {
                    mainScope.launch {
                        onProfileLoaded(null)
                    }
                    PerformanceMetricsUtil.stopTrace(
                        PerformanceMetricsUtil.TraceType.ProfileLoad,
                        TraceParam(success = false)
                    )
                }
            } else {
                OKApi.parseErrorMessage(response)
                mainScope.launch {
                    onProfileLoaded(null)
                }
                PerformanceMetricsUtil.stopTrace(
                    PerformanceMetricsUtil.TraceType.ProfileLoad,
                    TraceParam(success = false)
                )
            }
        }
    }

    // Shows the profile's moments, or the empty view when no profile was loaded.
    private fun onProfileLoaded(profile: DiscoverProfile?) {
        if (profile != null) {
            fragment.viewModel.dataSource = MomentsDataSource(
                MomentsDataSourceType.Profile,
                exploreMoments = profile.sections?.getOrNull(0)?.page
            )
            // The listener is attached to the new data source object, since the one it replaced
            // came from the view model.
            fragment.setUpDataSourceListener()
            // The source is marked as fetched before the reload so the grid treats the section
            // page as already loaded data.
            fragment.viewModel.dataSource.setDidFetchData(true)
            fragment.reloadMomentData()
            fragment.initializeMomentGridView()
        } else {
            fragment.toggleEmptyMomentsView(showEmptyState = true)
        }
    }
}
