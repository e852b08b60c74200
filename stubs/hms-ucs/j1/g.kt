// Stand-in for a library interface under its R8 name that the merged KeyStoreManager implements; nothing
// is called through it.
package j1

interface g
