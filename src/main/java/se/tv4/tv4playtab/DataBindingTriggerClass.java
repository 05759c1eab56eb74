/*
 * Declares no members and exists only to carry the data binding build annotation.
 */
package se.tv4.tv4playtab;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
