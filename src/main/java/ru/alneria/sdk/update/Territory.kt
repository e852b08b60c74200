/*
 * A Package with no added members, listed by TerritoryManager.
 */
package ru.alneria.sdk.update

class Territory constructor(cPtr: Long) : Package(cPtr)  {
    companion object
}
