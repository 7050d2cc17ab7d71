#!/bin/sh
# Starts (or stops) the two MariaDB servers that the replicator of 005_switchboard and its
# replacement log server work with: a source with statement-format binary logging and a target,
# both on 127.0.0.1, each with its own data folder, and a user with a password on each.
#   sh stubs/switchboard-server/mariadb.sh start|stop
# Settings (environment): SWITCHBOARD_DB_DIR (default /tmp/switchboard-db), SOURCE_PORT (3307),
# TARGET_PORT (3308), DB_USER (switchboard), DB_PASSWORD (switchboard).
# The source's binary-log index is $SWITCHBOARD_DB_DIR/source/mysql-bin.index.
set -e
DIR=${SWITCHBOARD_DB_DIR:-/tmp/switchboard-db}
SOURCE_PORT=${SOURCE_PORT:-3307}
TARGET_PORT=${TARGET_PORT:-3308}
DB_USER=${DB_USER:-switchboard}
DB_PASSWORD=${DB_PASSWORD:-switchboard}
PATH=$PATH:/usr/sbin:/usr/bin
RUN_AS=$(id -un)
if [ "$(id -u)" = 0 ]; then RUN_AS=mysql; fi

start() { # name port extra-options...
  name=$1; port=$2; shift 2; data=$DIR/$name
  if [ -f "$data/mysqld.pid" ] && kill -0 "$(cat "$data/mysqld.pid")" 2>/dev/null; then
    echo "$name already running on 127.0.0.1:$port"; return
  fi
  mkdir -p "$data"
  if [ ! -d "$data/mysql" ]; then
    chown "$RUN_AS" "$DIR" "$data"
    mariadb-install-db --no-defaults --user="$RUN_AS" --datadir="$data" \
      --auth-root-authentication-method=socket --skip-test-db > "$DIR/$name-install.log" 2>&1
  fi
  cat > "$DIR/$name-init.sql" <<SQL
SET SQL_LOG_BIN = 0;
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON *.* TO '$DB_USER'@'127.0.0.1';
SQL
  chown "$RUN_AS" "$DIR/$name-init.sql"
  mariadbd --no-defaults --user="$RUN_AS" --datadir="$data" --port="$port" \
    --bind-address=127.0.0.1 --skip-name-resolve --socket="$data/mysqld.sock" \
    --pid-file="$data/mysqld.pid" --log-error="$data/error.log" --init-file="$DIR/$name-init.sql" \
    "$@" > /dev/null 2>&1 &
  for i in $(seq 1 60); do
    if mariadb --no-defaults -h 127.0.0.1 -P "$port" -u "$DB_USER" -p"$DB_PASSWORD" -e 'SELECT 1' > /dev/null 2>&1; then
      echo "$name running on 127.0.0.1:$port (user $DB_USER)"; return
    fi
    sleep 1
  done
  echo "$name did not start; see $data/error.log" >&2; exit 1
}

stop() { # name
  pid_file=$DIR/$1/mysqld.pid
  if [ -f "$pid_file" ]; then
    pid=$(cat "$pid_file"); kill "$pid" 2>/dev/null || true
    while kill -0 "$pid" 2>/dev/null; do sleep 1; done
    echo "$1 stopped"
  fi
}

case "$1" in
  start)
    start source "$SOURCE_PORT" --server-id=1 --log-bin=mysql-bin --binlog-format=STATEMENT
    start target "$TARGET_PORT" --server-id=2
    ;;
  stop) stop source; stop target ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
