/*
 * Holds the Russian genre labels the catalog screens offer and the tables that turn a label into a
 * lookup value. The screen lists mix filter choices such as Все, Новинки or Топ КП with genre
 * labels. Only the genre labels appear as map keys, so looking up a filter choice returns null.
 * Series labels map to lowercase Russian words and movie labels to numeric strings, and every
 * field is set once in the static initializer.
 */
package com.renbetia.androidtv;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class Genres {
    public static final List catalogScreenMoviesGenres;
    public static final List catalogScreenSeriesGenres;
    public static final List seriesGenres;
    /**
     * Typed as Object though it holds the Map built by mapOf, so callers must cast it to a Map
     * before looking up a label.
     */
    public static final Object seriesGenresMap;
    /**
     * Same Object typing as seriesGenresMap, so a cast to Map is needed before use.
     */
    public static final Object movieGenresMap;
    
    static {
        // Of these entries, only Боевик, Комедия, Мультфильм and Стендап are keys of
        // movieGenresMap.
        catalogScreenMoviesGenres = CollectionsKt.listOf("Все жанры", "Все", "Свежее", "Новинки", "Сейчас смотрят", "Топ КП", "Топ IMDb", "Боевик", "Комедия", "Мультфильм", "Стендап");
        // Мини-сериал, Документальные, Подкасты, Аниме, Мультсериалы and Комедии are keys of
        // seriesGenresMap; the remaining entries are not.
        catalogScreenSeriesGenres = CollectionsKt.listOf("Все жанры", "Все", "Новинки", "Топ КП", "Топ IMDb", "Сейчас смотрят", "По алфавиту", "Мини-сериал", "Документальные", "Подкасты", "Аниме", "Мультсериалы", "Комедии");
        // Alphabetical list in which every entry is a key of seriesGenresMap, so mapping any of
        // them finds a value.
        seriesGenres = CollectionsKt.listOf("Аниме", "Биография", "Боевик", "Вестерн", "Военный", "Детектив", "Детский", "Документальные", "Дорама", "Драма", "Исторический", "Киберпанк", "Коме", "Комедии", "Короткометражка", "Криминал", "Медицина", "Мелодрама", "Меха", "Мини-сериал", "Мистика", "Музыка", "Мультсериалы", "Научная фантастика", "Передача", "Подкасты", "Политика", "Приключения", "Психологическое", "Реалити-шоу", "Романтика", "Российский сериал", "Сахалин", "Семейный", "Сёнэн", "Скетч-шоу", "Спортивный", "Трагедия", "Триллер", "Ужасы", "Фантастика", "Фэнтези", "Шоу", "Экшен");
        // Values mostly lowercase the key, but plural labels become singular (Документальные to
        // документальный, Подкасты to подкаст, Комедии to комедия), Мультсериалы maps to
        // мультфильм, and the Мини-сериал value uses a different dash character. Lowercasing a
        // label therefore cannot stand in for this lookup.
        seriesGenresMap = MapsKt.mapOf(
                new Pair("Мини-сериал", "мини–сериал"),
                new Pair("Документальные", "документальный"),
                new Pair("Подкасты", "подкаст"),
                new Pair("Аниме", "аниме"),
                new Pair("Мультсериалы", "мультфильм"),
                new Pair("Комедии", "комедия"),
                new Pair("Биография", "биография"),
                new Pair("Боевик", "боевик"),
                new Pair("Вестерн", "вестерн"),
                new Pair("Военный", "военный"),
                new Pair("Детектив", "детектив"),
                new Pair("Детский", "детский"),
                new Pair("Дорама", "дорама"),
                new Pair("Драма", "драма"),
                new Pair("Исторический", "исторический"),
                new Pair("Киберпанк", "киберпанк"),
                new Pair("Коме", "коме"),
                new Pair("Короткометражка", "короткометражка"),
                new Pair("Криминал", "криминал"),
                new Pair("Медицина", "медицина"),
                new Pair("Мелодрама", "мелодрама"),
                new Pair("Меха", "меха"),
                new Pair("Мистика", "мистика"),
                new Pair("Музыка", "музыка"),
                new Pair("Научная фантастика", "научная фантастика"),
                new Pair("Передача", "передача"),
                new Pair("Политика", "политика"),
                new Pair("Приключения", "приключения"),
                new Pair("Психологическое", "психологическое"),
                new Pair("Реалити-шоу", "реалити-шоу"),
                new Pair("Романтика", "романтика"),
                new Pair("Российский сериал", "российский сериал"),
                new Pair("Сахалин", "сахалин"),
                new Pair("Семейный", "семейный"),
                new Pair("Сёнэн", "сёнэн"),
                new Pair("Скетч-шоу", "скетч-шоу"),
                new Pair("Спортивный", "спортивный"),
                new Pair("Трагедия", "трагедия"),
                new Pair("Триллер", "триллер"),
                new Pair("Ужасы", "ужасы"),
                new Pair("Фантастика", "фантастика"),
                new Pair("Фэнтези", "фэнтези"),
                new Pair("Шоу", "шоу"),
                new Pair("Экшен", "экшен"));
        // Keys use singular movie forms, so the series label Комедии finds nothing here while
        // Комедия does. Values are numeric strings, with each of 1 through 20 used exactly once.
        movieGenresMap = MapsKt.mapOf(
                new Pair("Боевик", "6"),
                new Pair("Детектив", "15"),
                new Pair("Документальный", "18"),
                new Pair("Драма", "2"),
                new Pair("История", "14"),
                new Pair("Комедия", "4"),
                new Pair("Криминал", "7"),
                new Pair("Мелодрама", "5"),
                new Pair("Мультфильм", "9"),
                new Pair("Музыка", "16"),
                new Pair("Приключения", "1"),
                new Pair("Семейный", "10"),
                new Pair("Стендап", "20"),
                new Pair("Телевизионный фильм", "19"),
                new Pair("Триллер", "8"),
                new Pair("Ужасы", "12"),
                new Pair("Фантастика", "3"),
                new Pair("Фэнтези", "11"),
                new Pair("Вестерн", "17"),
                new Pair("Военный", "13"));
    }
}
