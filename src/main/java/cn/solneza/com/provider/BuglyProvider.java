/*
 * Subclasses androidx FileProvider without changes, giving it a separate class name to declare as
 * a provider.
 */
package cn.solneza.com.provider;

import androidx.core.content.FileProvider;

public class BuglyProvider extends FileProvider
{
}
