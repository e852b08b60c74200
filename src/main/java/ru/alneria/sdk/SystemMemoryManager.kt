package ru.alneria.sdk

/**
 * Возможность управлять использованием кучи вручную.
 *
 * Для достижения минимального потребления нативной памяти
 * вы можете уменьшить использование памяти вручную.
 */
public class SystemMemoryManager(ptr: Long) : NativeObject(ptr) {
    /**
     * The empty companion object lets static-style extension functions be added from other files.
     */
    companion object {}

    /**
     * Уменьшить использование нативной памяти.
     */
    public external fun reduceMemoryUsage()
}
