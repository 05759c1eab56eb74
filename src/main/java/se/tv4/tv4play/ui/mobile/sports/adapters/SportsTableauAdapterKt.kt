package se.tv4.tv4play.ui.mobile.sports.adapters
