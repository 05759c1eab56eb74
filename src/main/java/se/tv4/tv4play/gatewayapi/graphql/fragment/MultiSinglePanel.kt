/*
 * Holds a panel id and an ordered list of wrapped single-panel fragment values, with equality,
 * hashing and toString written by hand over both.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public class MultiSinglePanel(
  public val id: String,
  public val singlePanels: List<SinglePanel>,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MultiSinglePanel) return false
    if (id != other.id) return false
    // List equality is element-wise and order-sensitive, so the same panels in another order make
    // the instances unequal.
    if (singlePanels != other.singlePanels) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (singlePanels.hashCode())
    return result
  }

  public override fun toString(): String = "MultiSinglePanel(id=$id, singlePanels=$singlePanels)"

  /**
   * This nested class shares its name with the top-level SinglePanel fragment, so its property
   * spells out the full package name; inside MultiSinglePanel, plain SinglePanel refers to this
   * wrapper.
   */
  public class SinglePanel(
    public val __typename: String,
    public val singlePanel: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SinglePanel) return false
      if (__typename != other.__typename) return false
      if (singlePanel != other.singlePanel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (singlePanel.hashCode())
      return result
    }

    public override fun toString(): String = "SinglePanel(__typename=$__typename, singlePanel=$singlePanel)"
  }
}
