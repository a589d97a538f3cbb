package com.renbetia.androidtv.ui.movie_player

import com.renbetia.androidtv.model.VideoQuality

/**
 * Компаратор для сортировки качеств в фиде видео
 * Сравниваем по битрейту в порядке убывания
 */
class BandwidthDescendingComparator : Comparator<VideoQuality> {
    /**
     * Swapping b and a sorts in descending order, e.g. 5000 before 3000.
     */
    override fun compare(a: VideoQuality, b: VideoQuality) = compareValues(b.bandwidth, a.bandwidth)
}
