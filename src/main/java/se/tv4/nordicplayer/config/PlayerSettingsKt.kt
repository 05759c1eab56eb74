package se.tv4.nordicplayer.config
