/*
 * Car maker record whose string form is only its name, leaving out id, group and position.
 */
package com.alvenex.sdprogtools.model

data class CarMaker(
    val id: Int = 0,
    val name: String = "",
    val makerGroup: String? = null,
    val position : Int? = null
) {
    override fun toString(): String {
        return name
    }
}
