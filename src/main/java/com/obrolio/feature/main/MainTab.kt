package com.obrolio.feature.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** Вкладки главного экрана: нижняя панель показывает только [showInBottomBar], меню — все. */
enum class MainTab(val title: String, val icon: ImageVector, val showInBottomBar: Boolean) {
    Home("Главная", Icons.Outlined.Home, true),
    Documents("Документы", Icons.Outlined.Description, true),
    Archive("Архив", Icons.Outlined.Archive, true),
    Statistics("Статистика", Icons.Outlined.BarChart, false),
    Profile("Профиль", Icons.Outlined.Person, true),
    Settings("Настройки", Icons.Outlined.Settings, false),
}
