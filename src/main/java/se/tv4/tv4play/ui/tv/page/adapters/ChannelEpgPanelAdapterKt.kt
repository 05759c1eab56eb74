package se.tv4.tv4play.ui.tv.page.adapters
