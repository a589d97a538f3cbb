package com.renbetia.androidtv.ui.movie_player

/** Orders the qualities by bandwidth, highest first. */
typealias MovieQualityComparator = BandwidthDescendingComparator
