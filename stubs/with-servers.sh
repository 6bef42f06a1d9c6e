#!/usr/bin/env bash
# Runs a command with the app's servers up: starts PostgreSQL (creating the role, a fresh database
# and PostGIS), the Parse server with the YouTube stand-in (server.js) and the seed (seed.js), runs
# the command, then stops what it started. Usage: stubs/with-servers.sh COMMAND [ARGS...]
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
origin=$PWD

started_postgres=""
if ! pg_lsclusters -h | grep -q '^15 main .* online'; then
    pg_ctlcluster 15 main start
    started_postgres=1
fi
server=""
stop() {
    [ -n "$server" ] && kill "$server" 2>/dev/null || true
    [ -n "$started_postgres" ] && pg_ctlcluster 15 main stop || true
}
trap stop EXIT

cd /tmp
su postgres -c "psql -q -v ON_ERROR_STOP=1" <<'SQL'
SET client_min_messages TO warning;
SELECT 'CREATE ROLE invictus LOGIN SUPERUSER PASSWORD ''invictus'''
WHERE NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'invictus') \gexec
DROP DATABASE IF EXISTS invictus;
CREATE DATABASE invictus OWNER invictus;
\c invictus
CREATE EXTENSION postgis;
SQL
cd "$here"

rm -rf files
node server.js > server.log 2>&1 &
server=$!
for _ in $(seq 60); do
    curl -sf http://localhost:1337/parse/health > /dev/null && break
    kill -0 "$server" 2>/dev/null || { cat server.log; exit 1; }
    sleep 1
done
node seed.js
cd "$origin"

"$@"
