#!/bin/bash
# Builds the app and starts it on Robolectric as the phone does (README, "Start").
# Options, done in order after the start: --url URL, --tap ID, --type ID=TEXT, --back.
set -euo pipefail
cd "$(dirname "$0")"
steps=""
while [ $# -gt 0 ]; do
  case "$1" in
    --url) steps+="url $2"$'\n'; shift 2 ;;
    --tap) steps+="tap $2"$'\n'; shift 2 ;;
    --type) steps+="type $2"$'\n'; shift 2 ;;
    --back) steps+="back"$'\n'; shift ;;
    *) echo "unknown option: $1" >&2; exit 2 ;;
  esac
done
rm -rf target/start
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps="$steps" -DtrimStackTrace=false
