/*
 * FileProvider subclass with no overrides; all of its behaviour is inherited.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
