package se.tv4.tv4play.domain.util
