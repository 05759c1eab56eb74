package com.velnodex.admanagement;

/**
 * Interface for validation implementations.
 */
interface XmlValidation
{
}
