package com.renbetia.androidtv.ui.series_player

import com.renbetia.androidtv.ui.movie_player.BandwidthDescendingComparator

/** Orders the qualities by bandwidth, highest first. */
typealias SeriesQualityComparator = BandwidthDescendingComparator
