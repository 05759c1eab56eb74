package se.tv4.tv4play.services.search
