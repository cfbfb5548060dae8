/*
 * Final class with no members, so it holds no state or behavior.
 */
package galvitro;

public final class PlaceholderUtils
{
}
