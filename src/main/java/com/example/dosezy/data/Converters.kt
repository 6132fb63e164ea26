/*
 * Room type converters that store date-times, dates, time lists and integer lists as text columns
 * and parse them back. Null passes through as null in both directions.
 */
package com.example.dosezy.data

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Room column types. Date-times are ISO strings with seconds, so string order is time order and
 * equal times compare equal; lists are comma-separated.
 */
class Converters {
    /**
     * ISO_LOCAL_DATE_TIME always prints seconds and adds a fraction only for nonzero nanos. Query
     * parameters of this type pass through the same converter, so an equality match in SQL
     * compares identical strings.
     */
    @TypeConverter
    fun fromLocalDateTime(value: LocalDateTime?): String? = value?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    @TypeConverter
    fun toLocalDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it) }

    @TypeConverter
    fun fromLocalDate(value: LocalDate?): String? = value?.toString()

    @TypeConverter
    fun toLocalDate(value: String?): LocalDate? = value?.let { LocalDate.parse(it) }

    /**
     * For example, [08:00, 20:30] is stored as "08:00:00,20:30:00".
     */
    @TypeConverter
    fun fromTimes(value: List<LocalTime>?): String? = value?.joinToString(",") { it.format(DateTimeFormatter.ISO_LOCAL_TIME) }

    /**
     * An empty column splits to [""], which the filter drops, so it reads back as an empty list,
     * not null.
     */
    @TypeConverter
    fun toTimes(value: String?): List<LocalTime>? = value?.split(",")?.filter { it.isNotEmpty() }?.map { LocalTime.parse(it) }

    @TypeConverter
    fun fromInts(value: List<Int>?): String? = value?.joinToString(",")

    /**
     * For example, "1,,3" reads as [1, 3]; a piece that is not a number throws
     * NumberFormatException.
     */
    @TypeConverter
    fun toInts(value: String?): List<Int>? = value?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }
}
