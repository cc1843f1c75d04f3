/*
 * Results a moments data source reports: updated data or failed request.
 */
package com.selnevel.okplay.ui.home.tabs.moments

enum class MomentsDataSourceStatus {
    DidUpdateData,
    RequestFailed,
}
