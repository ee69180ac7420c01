package com.renririo;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
