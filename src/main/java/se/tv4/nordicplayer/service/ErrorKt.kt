package se.tv4.nordicplayer.service
