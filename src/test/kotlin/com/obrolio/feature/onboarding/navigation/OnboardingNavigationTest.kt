/*
 * Builds a NavHostController with the three feature graphs, then checks two things. Every plain
 * route constant, found by reflection, must open. The route helper functions must encode their
 * arguments so that they arrive unchanged under the names their patterns declare. Each test keeps
 * navigating on the same controller from wherever the previous step left it.
 */
package com.obrolio.feature.onboarding.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The graphs MainActivity registers: every route the route objects declare opens, and the arguments
 * the route helpers put into a query arrive under the names the patterns give them.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingNavigationTest {

    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        // Compose destinations need the ComposeNavigator added before the graph is set.
        nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = OnboardingRoutes.Graph) {
            // The trailing lambdas are left empty; only the destinations the builders register
            // matter here.
            onboardingGraph(nav) {}
            edoConnectGraph(nav) {}
            ukepIssueGraph(nav) {}
        }
    }

    /** The plain routes of a route object; Base and Pattern constants need arguments. */
    private fun routesOf(obj: Any): List<String> = obj.javaClass.declaredFields
        .filter { it.type == String::class.java && java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .filterNot { it.name.endsWith("Base") || it.name.endsWith("Pattern") }
        .map { it.isAccessible = true; it.get(null) as String }

    @Test
    fun everyDeclaredRouteOpens() {
        val routes = routesOf(OnboardingRoutes) + routesOf(EdoConnectRoutes) + routesOf(UkepIssueRoutes)
        for (route in routes) {
            nav.navigate(route)
            val opened = nav.currentDestination?.route
            // A graph route opens its start destination.
            if (route !in listOf(OnboardingRoutes.Graph, EdoConnectRoutes.Graph, UkepIssueRoutes.Graph)) {
                assertEquals(route, opened)
            }
        }
    }

    @Test
    fun helperRoutesCarryTheirArguments() {
        // The address holds spaces, an ampersand and a question mark, any of which would break the
        // query if the helper failed to encode it.
        nav.navigate(OnboardingRoutes.caApplication("Нижний Новгород", "ул. Б. Покровская, 1 & 2?", withIssue = true, scanNow = true))
        val args = nav.currentBackStackEntry!!.arguments!!
        // The current route is the pattern, not the filled-in string.
        assertEquals(OnboardingRoutes.CaApplicationPattern, nav.currentDestination?.route)
        assertEquals("Нижний Новгород", args.getString("city"))
        assertEquals("ул. Б. Покровская, 1 & 2?", args.getString("address"))
        assertEquals(true, args.getBoolean("withIssue"))
        assertEquals(true, args.getBoolean("scanNow"))

        // A slash and a space in the id must not split the path or be lost.
        nav.navigate(UkepIssueRoutes.caSlots("msk/1 a"))
        assertEquals("msk/1 a", nav.currentBackStackEntry!!.arguments!!.getString("officeId"))

        // The phase arrives as its enum name.
        nav.navigate(UkepIssueRoutes.progress(UkepProgressPhase.AfterSign))
        assertEquals("AfterSign", nav.currentBackStackEntry!!.arguments!!.getString("phase"))

        nav.navigate(OnboardingRoutes.caPoints(true))
        assertEquals(true, nav.currentBackStackEntry!!.arguments!!.getBoolean("withIssue"))

        // A number argument comes back as an Int, not as a string.
        nav.navigate(OnboardingRoutes.ukepQr(42))
        assertEquals(42, nav.currentBackStackEntry!!.arguments!!.getInt("appId"))
    }
}
