#!/bin/sh
# The result viewer as the main program's "3D Results" starts it (-DappViewerName=result-viewer):
# run in the result's folder with the result's file name, it opens that file from this checkout.
result="$(pwd)/$1"
cd "$(dirname "$0")" && exec mvn -q exec:java -Dexec.mainClass=com.jalnevia.result.app.MainKt -Dexec.args="'$result'"
