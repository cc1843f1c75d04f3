/*
 * One login body is read through the app's adapter and checked field by field. The same child
 * array is placed under both account and the top level, so the two reads can be compared with each
 * other.
 */
package com.selnevel.okplay.usersession

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.models.user.Gender
import com.selnevel.okplay.data.models.user.Relationship
import com.selnevel.okplay.data.models.user.SubscriptionPlatform
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.data.models.user.UserAuthModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Guards the reading of the login response and its child list through the app's Moshi
 * ([MoshiInstance], lenient), as [SessionApi.updateUserAuth] and the login screens read them.
 */
@RunWith(RobolectricTestRunner::class)
class SessionApiParsingTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun loginResponseAndItsChildrenAreRead() {
        // Ada carries every optional field, while Bo has only an id and a name, to check what
        // missing fields become.
        val children = """[
            {"id":"c1","name":"Ada","avatarUrl":"https://img.example/c1.png","birthday":"2018-04-02",
             "relationship":"MOM","viewedEditAvatar":true,"avatar":{"id":"av1","childId":"c1","status":2}},
            {"id":"c2","name":"Bo"}
        ]"""
        // Values the enums do not know are planted here: gender SOMETHING_NEW and platform
        // ELSEWHERE, expected below as Gender.OTHER and SubscriptionPlatform.NONE.
        val json = """{
            "auth":{"access_token":"at-1","refresh_token":"rt-1"},
            "user":{"id":"u1","email":"parent@example.com","name":"Pat","verified":true,"gender":"SOMETHING_NEW",
                    "identities":[{"provider":"EMAIL","uid":"parent@example.com"}],"tokenBalance":3},
            "account":{"id":"a1","role":"OWNER","children":$children,"promoOptIn":true,
                       "subscription":{"name":"Plus","type":"PLUS","sku":"plus.monthly","platform":"ELSEWHERE","periodType":"NORMAL"}},
            "children":$children,
            "offers":[]
        }"""

        // lenient() makes the adapter accept JSON that strict parsing refuses.
        val model = MoshiInstance().adapter(UserAuthModel::class.java).lenient().fromJson(json)!!

        assertEquals("at-1", model.auth.access_token)
        assertEquals("rt-1", model.auth.refresh_token)
        assertEquals("u1", model.user.id)
        assertEquals("parent@example.com", model.user.email)
        assertEquals(Gender.OTHER, model.user.gender)
        // The account object is optional in the model, so !! fails the test when it is missing.
        val account = model.account!!
        assertEquals("OWNER", account.role)
        assertEquals(true, account.promoOptIn)
        assertEquals(SubscriptionType.PLUS, account.subscription?.type)
        assertEquals(SubscriptionPlatform.NONE, account.subscription?.platform)

        // Both copies of the child array must be read into equal lists.
        assertEquals(account.children, model.children)
        // The destructuring takes the first two children and fails if there are fewer.
        val (ada, bo) = account.children!!
        assertEquals(listOf("c1", "c2"), listOf(ada.id, bo.id))
        assertEquals("Ada", ada.name)
        assertEquals(Relationship.MOM, ada.relationship)
        assertEquals("2018-04-02", ada.birthday)
        assertEquals("av1", ada.avatar?.id)
        assertEquals(true, ada.viewedEditAvatar)
        // Bo's missing fields read as null, except viewedEditAvatar, which reads as false.
        assertNull(bo.avatarUrl)
        assertNull(bo.relationship)
        assertFalse(bo.viewedEditAvatar)
    }
}
