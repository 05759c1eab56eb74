package se.tv4.tv4play.api.clientgateway.impl.mappers
