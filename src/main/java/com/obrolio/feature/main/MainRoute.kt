/*
 * Builds the main signed-in screen: a modal navigation drawer wrapping a top bar, a floating
 * bottom tab bar and the content of the selected MainTab. MainRoute holds the tab state, a
 * saveable selectedTab, and passes it and lambdas that set it down to the drawer, the bottom bar
 * and the Home tab, so every tab switch in this screen goes through that one variable. Screen data
 * comes from MainViewModel's three state flows, and opening the menu asks the view model to
 * refresh two of them before the drawer animates open. Leaving this screen is handled by the
 * callbacks the caller passes in, while tab changes stay local. The drawer lists every MainTab
 * plus help and logout, whereas the bottom bar shows only tabs whose showInBottomBar is true.
 */
package com.obrolio.feature.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.CappedFontScale
import com.obrolio.core.designsystem.component.rememberHaptics
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet500
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.main.archive.ArchiveRoute
import com.obrolio.feature.main.documents.DocumentListRoute
import com.obrolio.feature.main.home.HomeRoute
import com.obrolio.feature.main.navigation.MainDebugAction
import com.obrolio.feature.main.profile.ProfileRoute
import com.obrolio.feature.main.settings.SettingsScreen
import com.obrolio.feature.main.stats.StatsRoute
import kotlinx.coroutines.launch

/**
 * Stores the selected tab as its enum name so rememberSaveable can keep it across configuration
 * changes and process recreation. Restoring uses valueOf, which throws IllegalArgumentException if
 * the saved name no longer matches any entry.
 */
private val MainTabSaver: Saver<MainTab, String> = Saver(
    save = { tab -> tab.name },
    restore = { raw -> MainTab.valueOf(raw) },
)

@Composable
fun MainRoute(
    onAction: (MainDebugAction) -> Unit,
    onOpenMchdCreateFlow: () -> Unit,
    onOpenDocument: (String) -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenPayment: () -> Unit,
    onOpenFaq: () -> Unit,
    onOpenHelp: () -> Unit,
    onOpenEdoConnect: () -> Unit,
    onIssueUkep: () -> Unit,
    onOpenUkepApplication: () -> Unit,
    onSignIntro: () -> Unit,
    initialTab: MainTab = MainTab.Home,
    vm: MainViewModel = hiltViewModel(),
) {
    // collectAsState without an initial value is only available on StateFlow, so these three flows
    // are StateFlows and the first composition already shows their current values.
    val uiState by vm.uiState.collectAsState()
    val unreadCount by vm.unreadCount.collectAsState()
    val supportUnread by vm.supportUnread.collectAsState()
    // One drawer state serves both opening from the menu button and closing from drawer actions.
    // open and close are suspend calls, so they run in a scope that is cancelled when this
    // composable leaves composition.
    val scaffoldState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // initialTab only seeds the first composition. rememberSaveable has no keys here, so a
    // different initialTab passed later is ignored, and after recreation the saved value wins.
    var selectedTab by rememberSaveable(stateSaver = MainTabSaver) {
        mutableStateOf(initialTab)
    }

    // Each drawer action launches close without waiting for it, so the help and logout callbacks
    // run while the drawer is still animating shut. Selecting a tab changes the content underneath
    // during that animation.
    ModalNavigationDrawer(
        drawerContent = {
            DrawerContent(
                displayName = uiState.fullName,
                companyName = uiState.companyName,
                subscriptionActive = uiState.subscriptionActive,
                currentTab = selectedTab,
                supportUnread = supportUnread,
                onSelectTab = { tab ->
                    selectedTab = tab
                    scope.launch { scaffoldState.close() }
                },
                onHelp = {
                    scope.launch { scaffoldState.close() }
                    onOpenHelp()
                },
                onLogout = {
                    scope.launch { scaffoldState.close() }
                    onAction(MainDebugAction.Logout)
                },
            )
        },
        drawerState = scaffoldState,
    ) {
        // This resolves to the private Scaffold below because of its named arguments such as tab.
        // The logout passed here sends the same MainDebugAction.Logout as the drawer's but leaves
        // the drawer alone.
        Scaffold(
            tab = selectedTab,
            unreadCount = unreadCount,
            onOpenMenu = {
                // Открытие меню заодно обновляет подписку и счётчик поддержки.
                vm.refreshSubscription()
                vm.refreshSupportUnread()
                scope.launch { scaffoldState.open() }
            },
            onSelectTab = { tab -> selectedTab = tab },
            onOpenMchdCreateFlow = onOpenMchdCreateFlow,
            onOpenDocument = onOpenDocument,
            onOpenNotifications = onOpenNotifications,
            onOpenPayment = onOpenPayment,
            onOpenFaq = onOpenFaq,
            onOpenHelp = onOpenHelp,
            onOpenEdoConnect = onOpenEdoConnect,
            onIssueUkep = onIssueUkep,
            onOpenUkepApplication = onOpenUkepApplication,
            onSignIntro = onSignIntro,
            onLogout = { onAction(MainDebugAction.Logout) },
        )
    }
}

/**
 * Shares its name with Material's Scaffold. The call inside resolves to Material's version through
 * the topBar, bottomBar and containerColor arguments, which this overload does not have.
 */
@Composable
private fun Scaffold(
    tab: MainTab,
    unreadCount: Int,
    onOpenMenu: () -> Unit,
    onSelectTab: (MainTab) -> Unit,
    onOpenMchdCreateFlow: () -> Unit,
    onOpenDocument: (String) -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenPayment: () -> Unit,
    onOpenFaq: () -> Unit,
    onOpenHelp: () -> Unit,
    onOpenEdoConnect: () -> Unit,
    onIssueUkep: () -> Unit,
    onOpenUkepApplication: () -> Unit,
    onSignIntro: () -> Unit,
    onLogout: () -> Unit,
) {
    // innerPadding carries the heights of both bars. Applying it to the Box keeps tab content from
    // being drawn underneath them.
    Scaffold(
        topBar = {
            MainTopBar(
                title = tab.title,
                unreadCount = unreadCount,
                onOpenMenu = onOpenMenu,
                onBell = onOpenNotifications,
            )
        },
        bottomBar = {
            MainBottomBar(
                currentTab = tab,
                onSelectTab = onSelectTab,
            )
        },
        containerColor = Color.Transparent,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // Only one tab's route is composed at a time. Switching tabs removes the previous
            // route from composition, so anything it kept with plain remember is lost.
            when (tab) {
                // The arguments are positional, so their order must follow HomeRoute's parameters.
                // The inline lambda switches tabs in place rather than navigating.
                MainTab.Home -> HomeRoute(
                    onOpenDocument,
                    { onSelectTab(MainTab.Documents) },
                    onOpenMchdCreateFlow,
                    onOpenPayment,
                    onIssueUkep,
                    onOpenUkepApplication,
                    onSignIntro,
                )
                // Both list tabs get the same document-opening callback that Home receives.
                MainTab.Documents -> DocumentListRoute(onOpenDocument)
                MainTab.Archive -> ArchiveRoute(onOpenDocument)
                MainTab.Statistics -> StatsRoute()
                // Positional, in the order of ProfileScreen's callbacks: subscription, help, EDO,
                // certificate issue, pending application, signing.
                MainTab.Profile -> ProfileRoute(
                    onOpenPayment,
                    onOpenFaq,
                    onOpenEdoConnect,
                    onIssueUkep,
                    onOpenUkepApplication,
                    onSignIntro,
                )
                // Settings receives logout and help positionally, in that order.
                MainTab.Settings -> SettingsScreen(onLogout, onOpenHelp)
            }
        }
    }
}

/**
 * A fixed 56.dp row with the menu button, the title and the notification bell with its unread
 * badge.
 */
@Composable
private fun MainTopBar(
    title: String,
    unreadCount: Int,
    onOpenMenu: () -> Unit,
    onBell: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onOpenMenu) {
            Icon(
                imageVector = Icons.Filled.Menu,
                contentDescription = null,
            )
        }
        // The two equal-weight spacers split the leftover width evenly, so the title sits centred
        // between the two icon buttons. A long title is cut to one line with an ellipsis.
        Spacer(Modifier.weight(1f))
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            softWrap = false,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.weight(1f))
        IconButton(onClick = onBell) {
            // There is no badge at all for a count of zero or less. Above 99 the text is capped:
            // 150 shows "99+", while 42 shows "42".
            BadgedBox(
                badge = {
                    if (unreadCount > 0) {
                        Badge {
                            Text(if (unreadCount > 99) "99+" else unreadCount.toString())
                        }
                    }
                },
            ) {
                Icon(
                    imageVector = Icons.Outlined.Notifications,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * A floating, pill-shaped tab bar that lists only the tabs marked for it.
 */
@Composable
private fun MainBottomBar(currentTab: MainTab, onSelectTab: (MainTab) -> Unit) {
    val haptics = rememberHaptics()
    val shape = RoundedCornerShape(30.dp)
    CappedFontScale(1f) {
        // Modifier order matters here. The outer padding acts as a margin above the navigation bar
        // inset. The shadow comes before the clip, so it falls outside the rounded shape. The
        // background and border follow the clip, and the last padding spaces the tabs inside the
        // pill.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = 14.dp, end = 14.dp, bottom = 10.dp)
                .shadow(
                    elevation = 14.dp,
                    shape = shape,
                    ambientColor = Slate900.copy(alpha = 0.12f),
                    spotColor = Slate900.copy(alpha = 0.3f),
                )
                .clip(shape)
                .background(White.copy(alpha = 0.85f))
                .border(1.dp, White, shape)
                .padding(horizontal = 6.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every visible tab gets weight 1f, so with n tabs each takes 1/n of the inner width.
            // For example, four tabs on a 360.dp row get (360 − 28 − 12) / 4 = 80.dp each.
            MainTab.entries.filter { it.showInBottomBar }.forEach { tab ->
                val selected = currentTab == tab
                // The clip comes before the gradient and clickable, so the selected pill and the
                // press ripple keep the 22.dp corners. clickable comes before the vertical
                // padding, so that padding is part of the touch target.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(22.dp))
                        .then(
                            if (selected) {
                                Modifier.background(Brush.linearGradient(listOf(Violet500, Violet600)))
                            } else {
                                Modifier
                            },
                        )
                        .clickable {
                            // Повторный тап по активному табу — без haptic.
                            if (!selected) haptics.tap()
                            // Tapping the current tab again still calls onSelectTab, but writing
                            // an equal value into the tab state does not trigger recomposition.
                            onSelectTab(tab)
                        }
                        .padding(vertical = 7.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = tab.icon,
                        contentDescription = tab.title,
                        tint = if (selected) White else Slate500,
                        modifier = Modifier.size(22.dp),
                    )
                    Text(
                        text = tab.title,
                        color = if (selected) White else Slate500,
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                        softWrap = false,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

@Composable
private fun TabPlaceholder(title: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Text(
            "Скоро",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Null renders nothing. Both true and false render the chip, with different text and dot colour.
 */
@Composable
private fun SubscriptionChip(active: Boolean?) {
    if (active == null) return
    val text = if (active) "Подписка активна" else "Подписка неактивна"
    Row(
        modifier = Modifier
            .background(White.copy(alpha = 0.2f), RoundedCornerShape(999.dp))
            .padding(horizontal = 11.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(7.dp)
                .background(if (active) Green100 else White.copy(alpha = 0.6f), CircleShape),
        )
        Text(
            text = text,
            color = White,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Lays out the drawer column: the header, one entry per MainTab, help with the support unread
 * count, and logout pinned to the bottom.
 */
@Composable
private fun DrawerContent(
    displayName: String,
    companyName: String,
    subscriptionActive: Boolean?,
    currentTab: MainTab,
    supportUnread: Int,
    onSelectTab: (MainTab) -> Unit,
    onHelp: () -> Unit,
    onLogout: () -> Unit,
) {
    ModalDrawerSheet(
        drawerShape = RoundedCornerShape(topEnd = 28.dp, bottomEnd = 28.dp),
        drawerContainerColor = White,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            DrawerHeader(displayName, companyName, subscriptionActive)

            Spacer(Modifier.height(12.dp))

            // Unlike the bottom bar, this loop does not filter on showInBottomBar, so every tab
            // can be reached from here.
            for (tab in MainTab.entries) {
                DrawerMenuItem(
                    title = tab.title,
                    icon = tab.icon,
                    selected = currentTab == tab,
                    onClick = { onSelectTab(tab) },
                )
            }
            // Help is never shown as selected because it calls onHelp rather than changing the
            // tab. Its badge follows supportUnread from the view model.
            DrawerMenuItem(
                title = "Помощь",
                icon = Icons.AutoMirrored.Filled.Help,
                selected = false,
                onClick = onHelp,
                unreadBadge = supportUnread,
            )

            // The weighted spacer takes all leftover height, pushing the divider and logout to the
            // bottom of the sheet.
            Spacer(Modifier.weight(1f))

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Slate200,
            )
            Spacer(Modifier.height(6.dp))

            // contentColor only applies while a row is unselected, and this row is never selected,
            // so logout always renders in Red600.
            DrawerMenuItem(
                title = "Выйти",
                icon = Icons.AutoMirrored.Filled.Logout,
                selected = false,
                onClick = onLogout,
                contentColor = Red600,
            )
            Spacer(Modifier.height(14.dp))
        }
    }
}

@Composable
private fun DrawerHeader(
    displayName: String,
    companyName: String,
    subscriptionActive: Boolean?,
) {
    // Only the inner Column takes statusBarsPadding. The violet gradient therefore fills the area
    // behind the status bar, while the avatar and text start below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    listOf(Violet600, Violet500),
                ),
            ),
    ) {
        // A 160.dp radial glow that fades to transparent, placed in the header's top-end corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(160.dp)
                .background(
                    Brush.radialGradient(
                        listOf(White.copy(alpha = 0.16f), Color.Transparent),
                    ),
                    CircleShape,
                ),
        )
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(horizontal = 20.dp, vertical = 22.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Applying border, then padding, then background draws a ring with a 3.dp gap around
            // the filled circle that holds the initials.
            Box(
                modifier = Modifier
                    .size(58.dp)
                    .border(2.dp, White.copy(alpha = 0.4f), CircleShape)
                    .padding(3.dp)
                    .background(White.copy(alpha = 0.2f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = drawerInitials(displayName),
                    color = White,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                // A blank name shows "—" here, the same fallback drawerInitials gives the avatar.
                // A blank company name is left out entirely.
                Text(
                    text = if (displayName.isBlank()) "—" else displayName,
                    color = White,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                )
                if (companyName.isNotBlank()) {
                    Text(
                        text = companyName,
                        color = White.copy(alpha = 0.85f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            SubscriptionChip(subscriptionActive)
        }
    }
}

/**
 * One drawer row, shared by the tab entries, help and logout.
 */
@Composable
private fun DrawerMenuItem(
    title: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
    contentColor: Color = Slate900,
    unreadBadge: Int = 0,
) {
    // Selection overrides contentColor, so a selected row always uses Violet600 text and icon on a
    // Violet100 background.
    val background = if (selected) Violet100 else Color.Transparent
    val tint = if (selected) Violet600 else contentColor
    // The first padding insets the highlight from the sheet edges, and the second spaces the
    // content inside it. clickable sits between them, so the touch area matches the highlighted
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 2.dp)
            .background(background, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = tint,
        )
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = tint,
            style = MaterialTheme.typography.titleMedium,
        )
        // This uses the same cap as the top bar: zero or less hides the badge, and 100 shows
        // "99+".
        if (unreadBadge > 0) {
            Box(
                modifier = Modifier
                    .background(Violet600, RoundedCornerShape(11.dp))
                    .padding(horizontal = 7.dp, vertical = 2.dp),
            ) {
                val text = if (unreadBadge > 99) "99+" else unreadBadge.toString()
                Text(
                    text = text,
                    color = White,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

// Инициалы из первых двух слов имени; «—», если их нет.
private fun drawerInitials(name: String): String {
    // Splitting on single spaces leaves empty pieces for runs of spaces, which the filter drops.
    // For example, "  anna  lee smith" becomes ["anna", "lee"] and then "AL". Tabs and other
    // whitespace are not treated as separators.
    val parts = name.trim().split(" ").filter { it.isNotBlank() }.take(2)
    // An empty or all-space name gives an empty list. joinToString then returns "", and ifBlank
    // turns it into "—".
    return parts.joinToString("") { it.first().uppercase() }.ifBlank { "—" }
}
