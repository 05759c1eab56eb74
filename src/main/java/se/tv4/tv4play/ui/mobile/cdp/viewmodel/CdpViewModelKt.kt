package se.tv4.tv4play.ui.mobile.cdp.viewmodel
