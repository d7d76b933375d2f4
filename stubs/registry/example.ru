% TCI Whois Service. Terms of use:

domain:        EXAMPLE.RU
nserver:       ns1.example.ru.
nserver:       ns2.example.ru.
state:         REGISTERED, DELEGATED, VERIFIED
org:           Example LLC
registrar:     EXAMPLE-REG-RU
created:       2000-03-01T21:00:00Z
paid-till:     2027-03-31T21:00:00Z
free-date:     2027-05-02
source:        TCI
