/*
 * Read-only List type that EnumEntries implements.
 */
package enumentries

interface EntryList<E> : List<E>
