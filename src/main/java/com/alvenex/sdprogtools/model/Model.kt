/*
 * Holds one vehicle model entry, with a default for every field.
 */
package com.alvenex.sdprogtools.model

/**
 * Модель транспортного средства для использования в списках моделей
 */
data class Model(
    val id: Int = 0,
    val carMaker: Int = 0,
    val model: String = "",
    val yearMin: String = "",
    val yearMax: String? = null,
    val engines: String? = null,
    val makerGroup: String? = null,
    val moduleType: String? = null
) {
    /**
     * Shows only the model name wherever the object is turned into text.
     */
    override fun toString(): String {
        return model
    }
}
