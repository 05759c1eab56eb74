package com.velnodex.admanagement;

/**
 * Errors indicating that a break is unresolved.
 */
public class UnresolvedBreakErrors extends SessionErrors<UnresolvedBreakErrors.Error>
{
    /**
     * An unresolved break error.
     */
    public static class Error extends SessionErrors.Error
    {
    }
}
