package se.tv4.tv4play.api.account.impl
