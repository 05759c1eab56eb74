package se.tv4.tv4play.domain.model.content.channel
