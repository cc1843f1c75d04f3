/*
 * Maps each page to its feed endpoint; because the when is exhaustive, adding a ResourcePage
 * constant requires a new branch here.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.network.EndPoint

internal fun getEndpoint(resourcePage: ResourcePage): EndPoint {
    return when (resourcePage) {
        ResourcePage.Programs -> EndPoint.ProgramsFeed
        ResourcePage.Articles -> EndPoint.ArticlesFeed
    }
}
